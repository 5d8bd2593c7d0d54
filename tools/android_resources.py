#!/usr/bin/env python3
"""Unpacks the AAR dependencies copied to target/aars: their classes go to target/classes,
their resources are compiled with the app's by aapt (framework API 29) into the R classes of
every package and into target/resources.ap_, which Robolectric loads."""
import glob, io, os, re, shutil, subprocess, zipfile

# run from the project root (exec-maven-plugin runs in ${project.basedir})
T = 'target'
for d in (f'{T}/aar', f'{T}/generated-sources/r'):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(f'{T}/generated-sources/r', exist_ok=True)


def unjar(data_zip, out):
    for n in data_zip.namelist():
        if not n.endswith('/') and (not n.startswith('META-INF/') or n.endswith('.kotlin_module')
                                    or n.startswith('META-INF/services/')):
            p = os.path.join(out, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, 'wb') as f:
                f.write(data_zip.read(n))


def aapt1(text):
    """Rewrites what only aapt2 reads: <id> and <macro> tags, attributes past API 29."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    return text


# framework attributes past API 29 (ids of android.R.attr): aapt leaves them out of the
# styleables, and they are put back into the generated R classes below
NEWER = {'lStar': 16844359}
late = set()
# the app's other R packages: the translation, base and helper modules share the app's ids
res, pkgs = ['-S', 'src/main/res'], ['com.mg.translation', 'com.mg.base', 'com.telriro.premiumhelper']
for aar in sorted(glob.glob(f'{T}/aars/*.aar')):
    d = f'{T}/aar/' + os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:

        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                unjar(zipfile.ZipFile(io.BytesIO(z.read(n))), f'{T}/classes')
            elif n.startswith('res/') and not n.endswith('/') or n == 'AndroidManifest.xml':
                p = os.path.join(d, n)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                with open(p, 'wb') as f:
                    f.write(z.read(n))
    if not os.path.isdir(f'{d}/res'):
        continue
    for q in glob.glob(f'{d}/res/*-v[0-9]*'):
        if int(re.search(r'-v(\d+)', q).group(1)) >= 30:
            shutil.rmtree(q)  # resources for API levels past the framework aapt builds against
    files = glob.glob(f'{d}/res/**/*.xml', recursive=True)
    macros = {}
    for f in files:
        s = open(f, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', s):
            macros[m.group(1)] = m.group(2).strip()
    for f in files:
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        for _ in range(3):
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = aapt1(t)
        # an attribute listed twice in one styleable is listed once
        def dedupe(m):
            seen, out = set(), []
            for line in m.group(0).split('\n'):
                a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                if a and a.group(1) in seen:
                    continue
                if a:
                    seen.add(a.group(1))
                out.append(line)
            return '\n'.join(out)
        t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, t, flags=re.S)
        for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', t, re.S):
            for a in re.findall(r'<attr name="android:(\w+)"\s*/>', m.group(2)):
                if a in NEWER:
                    late.add((m.group(1), a))
        t = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % '|'.join(NEWER), '', t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
    res += ['-S', f'{d}/res']
    m = re.search(r'package="([^"]+)"', open(f'{d}/AndroidManifest.xml').read())
    if m:
        pkgs.append(m.group(1))
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                '-M', 'src/main/AndroidManifest.xml', *res,
                *(['-A', 'src/main/assets'] if os.path.isdir('src/main/assets') else []),
                '-I', '/usr/share/android-framework-res/framework-res.apk',
                '--extra-packages', ':'.join(sorted(set(pkgs))),
                '-J', f'{T}/generated-sources/r', '-F', f'{T}/resources.ap_'], check=True)
for r in glob.glob(f'{T}/generated-sources/r/**/R.java', recursive=True):
    src = open(r, encoding='utf-8').read()
    for name, attr in sorted(late):
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, src)
        if not m or f' {name}_android_{attr} ' in src:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        pos = sum(1 for i in ids if i < NEWER[attr])
        ids.insert(pos, NEWER[attr])
        src = src[:m.start(1)] + ' ' + ', '.join('0x%08x' % i for i in ids) + ' ' + src[m.end(1):]
        src = re.sub(r'(public static final int %s_\w+ = )(\d+);' % name,
                     lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= pos)) + ';', src)
        src = src.replace(m.group(0).split('{')[0], 'public static final int %s_android_%s = %d;\n        ' % (name, attr, pos) + m.group(0).split('{')[0], 1)
    open(r, 'w', encoding='utf-8').write(src)
os.makedirs(f'{T}/classes/com/android/tools', exist_ok=True)
with open(f'{T}/classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_resource_apk={os.path.abspath(T)}/resources.ap_\n'
            f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n')
